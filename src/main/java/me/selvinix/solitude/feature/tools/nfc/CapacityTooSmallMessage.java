/*
 * Provides the toast text NFCWriteActivity.writeTag shows when the tag's maximum NDEF size is
 * smaller than the encoded message.
 */
package me.selvinix.solitude.feature.tools.nfc;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CapacityTooSmallMessage extends Lambda implements Function0 {
   public static final CapacityTooSmallMessage instance = new CapacityTooSmallMessage();

   @Override
   public final Object invoke() {
      return "容量太小了";
   }

   public CapacityTooSmallMessage() {
      super(0);
   }
}
