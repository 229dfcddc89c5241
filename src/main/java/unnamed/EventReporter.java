/*
 * Merges EventChannel and ValueChannel into one type by redeclaring their error, event and
 * key-value reporting methods.
 */
package unnamed;

import org.json.JSONObject;

public interface EventReporter extends EventChannel, ValueChannel {

   @Override
   void reportError(String message);

   @Override
   void reportEvent(String name, JSONObject data);

   @Override
   void reportValue(String key, String value);
}
