/*
 * Supplies the toast text NFCWriteActivity.writeTag shows when any exception escapes the tag
 * connect, write or format steps.
 */
package me.selvinix.solitude.feature.tools.nfc;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WriteFailMessage extends Lambda implements Function0 {
   public static final WriteFailMessage instance = new WriteFailMessage();

   @Override
   public final Object invoke() {
      return "写入失败";
   }

   public WriteFailMessage() {
      super(0);
   }
}
