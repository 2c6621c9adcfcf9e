/*
 * Singleton function that maps an EventType to its localId string.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.EventType;

public final class LocalIdMapper4 extends Lambda implements Function1 {
   public static final LocalIdMapper4 INSTANCE =new LocalIdMapper4();

   public LocalIdMapper4(){
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      EventType eventType = (EventType) o;
      Intrinsics.checkNotNullParameter(eventType, "it");
      String localId = eventType.getLocalId();
      // Throws if localId is null rather than passing a null string back to the caller.
      Intrinsics.checkNotNullExpressionValue(localId, "it.localId");
      return localId;
   }
}
