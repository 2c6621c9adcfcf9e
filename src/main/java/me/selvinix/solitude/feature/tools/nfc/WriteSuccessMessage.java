/*
 * Supplies the toast text NFCWriteActivity.writeTag shows after writeNdefMessage succeeds, just
 * before the activity finishes.
 */
package me.selvinix.solitude.feature.tools.nfc;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WriteSuccessMessage extends Lambda implements Function0 {
   public static final WriteSuccessMessage instance = new WriteSuccessMessage();

   @Override
   public final Object invoke() {
      return "写入成功";
   }

   public WriteSuccessMessage() {
      super(0);
   }
}
