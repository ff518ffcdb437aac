/*
 * Delivers an Outcome one of two ways: with nonzero mode, target is a key whose pending callback
 * list is taken and each callback gets the outcome; with mode zero, target is a DialogController
 * that receives it.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackDispatcher implements Callback {
  public final byte mode;
  public final Object target;

  public CallbackDispatcher(Object target, byte mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    if (this.mode != 0) {
      Outcome outcome = (Outcome) value;
      Object lock = PendingRequests.lock;
      ArrayList callbacks;
      // Removal under the lock means a repeat delivery for the same key returns early; the
      // callbacks then run after the lock is released.
      synchronized (lock) {
        PendingMap pending = PendingRequests.pending;
        Object entry = pending.get((String) this.target);
        if (entry == null) {
          return;
        }

        callbacks = (ArrayList) entry;
        pending.remove((String) this.target);
      }

      int index = 0;
      while (index < callbacks.size()) {
        Object callback = callbacks.get(index);
        ((Callback) callback).accept(outcome);
        ++index;
      }

    } else {
      Outcome received = (Outcome) value;
      Outcome result;
      if (received == null) {
        result = new Outcome(-3);
      } else {
        result = received;
      }

      ((DialogController) this.target).onResult(result);

    }
  }
}
