/*
 * Supplies, as a shared no-argument function, a fixed Chinese hint telling the user to type their
 * registration email into the email field above; RegisterActivity shows it as a toast.
 */
package me.selvinix.solitude.feature.user.sign;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class EmptyEmailMessage extends Lambda implements Function0 {
   public static final EmptyEmailMessage INSTANCE;

   public EmptyEmailMessage() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return "请在上方邮箱输入框中输入你的注册邮箱哦~";
   }

   static {
      EmptyEmailMessage instance = new EmptyEmailMessage();
      INSTANCE = instance;
   }
}
