/*
 * Supplies, as a shared no-argument function, a fixed Chinese hint telling the user to type their
 * registration password into the password field above; RegisterActivity shows it as a toast.
 */
package me.selvinix.solitude.feature.user.sign;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class EmptyPasswordMessage extends Lambda implements Function0 {
   public static final EmptyPasswordMessage INSTANCE;

   public EmptyPasswordMessage() {
      super(0);
   }

   @Override
   public final Object invoke() {
      return "请在上方密码输入框输入您的注册密码";
   }

   static {
      EmptyPasswordMessage instance = new EmptyPasswordMessage();
      INSTANCE = instance;
   }
}
