/*
 * Supplies the toast text NFCWriteActivity.writeTag shows when the connected Ndef tag reports that
 * it is not writable.
 */
package me.selvinix.solitude.feature.tools.nfc;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WriteUnsupportedMessage extends Lambda implements Function0 {
   public static final WriteUnsupportedMessage instance = new WriteUnsupportedMessage();

   @Override
   public final Object invoke() {
      return "当前设备不支持写入";
   }

   public WriteUnsupportedMessage() {
      super(0);
   }
}
