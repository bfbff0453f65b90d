/*
 * Applies one of Rhino's JavaToJSONConverters to a value, chosen by the int given at construction.
 * This lets a converter be passed around as a UnaryOperator.
 */
package unnamed;

import java.util.function.UnaryOperator;

import org.mozilla.javascript.JavaToJSONConverters;

public final class JsonConverterOperator implements UnaryOperator {

      /**
       * Set once in the constructor, so an instance applies the same converter on every call.
       */
      public final int type;

      public JsonConverterOperator(int i) {
         this.type = i;
      }

      @Override
      public final Object apply(Object value) {
         // Each type from 0 to 3 picks one converter. Any other type uses BEAN.
         switch (this.type) {
            case 0:
               return JavaToJSONConverters.STRING.apply(value);
            case 1:
               return JavaToJSONConverters.UNDEFINED.apply(value);
            case 2:
               return JavaToJSONConverters.EMPTY_OBJECT.apply(value);
            case 3:
               return JavaToJSONConverters.THROW_TYPE_ERROR.apply(value);
            default:
               return JavaToJSONConverters.BEAN.apply(value);
         }
      }
   }
