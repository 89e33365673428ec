/*
 * Callback for item selection and checked toggles, given context and position.
 */
package ui;

import transport.runtime.TransportContext;

public interface ItemActionListener {
  void onItemSelected(TransportContext context, int position);
  void onItemToggled(TransportContext context, int position, boolean checked);
}
