/*
 * Callback contract that receives events identified by a type and name with a map of extras, plus
 * a reset notification.
 */
package unnamed;

import java.util.Map;

public interface EventListener2 {

	void onEvent(final String type, final String name, final Map extras);

	void onReset();
}
