/*
 * Encodes a ComplianceInfo as two named fields: its privacy context, and the product id origin.
 * The origin is always written as IdOrigin.EVENT_OVERRIDE, whatever the input holds. The value
 * must be a ComplianceInfoImpl and the context a kt2, or the casts fail. The two field keys are
 * created once when the class loads.
 */
package unnamed;

import java.io.IOException;

public final class PrivacyContextEncoder implements jt2 {
   public static final PrivacyContextEncoder INSTANCE = new PrivacyContextEncoder();
   public static final t21 PRIVACY_CONTEXT_KEY;
   public static final t21 PRODUCT_ID_ORIGIN_KEY;

   static {
      PRIVACY_CONTEXT_KEY = t21.a("privacyContext");
      PRODUCT_ID_ORIGIN_KEY = t21.a("productIdOrigin");
   }

   @Override
   public final void a(Object value, Object context) throws IOException {
      ComplianceInfo info = (ComplianceInfo)value;
      kt2 encoderContext = (kt2)context;
      PrivacyContext privacyContext = ((ComplianceInfoImpl)info).privacyContext;
      encoderContext.a(PRIVACY_CONTEXT_KEY, privacyContext);
      encoderContext.a(PRODUCT_ID_ORIGIN_KEY, IdOrigin.EVENT_OVERRIDE);
   }
}
