/*
 * Represents a call that failed before running: the throwable is wrapped once in a CallResult with
 * code 2, returned by both getResponse and getError, while retry, cancel and execute throw
 * IllegalStateException.
 */
package unnamed;

public final class FailedCall implements Call {
  public final CallResult response;

  public FailedCall(Throwable error) {
    this.response = new CallResult(this, null, error, 2);
  }

  @Override
  public final Call retry() {
    throw new IllegalStateException("unexpected retry");
  }

  @Override
  public final CallResult getResponse() {
    return this.response;
  }

  @Override
  public final boolean isExecuted() {
    return false;
  }

  @Override
  public final void cancel() {
    throw new IllegalStateException("unexpected cancel");
  }

  @Override
  public final Response execute() {
    throw new IllegalStateException("unexpected call");
  }

  @Override
  public final CallResult getError() {
    return this.response;
  }
}
