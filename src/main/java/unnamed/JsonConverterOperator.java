package unnamed;

import java.util.function.UnaryOperator;

import org.mozilla.javascript.JavaToJSONConverters;

public final class JsonConverterOperator implements UnaryOperator {

      public final int type;

      public JsonConverterOperator(int i) {
         this.type = i;
      }

      @Override
      public final Object apply(Object value) {
         // Each type from 0 to 3 picks one converter. Any other type uses c.
         switch (this.type) {
            case 0:
               return JavaToJSONConverters.e(value);
            case 1:
               return JavaToJSONConverters.d(value);
            case 2:
               return JavaToJSONConverters.a(value);
            case 3:
               return JavaToJSONConverters.b(value);
            default:
               return JavaToJSONConverters.c(value);
         }
      }
   }
