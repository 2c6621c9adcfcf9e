/*
 * Continuation base that also reports a fixed function arity; toString uses r_2.a(this) when there
 * is no completion and the inherited toString otherwise.
 */
package u9;

import aa.FunctionBase;
import aa.r_2;
import s9.Continuation;

public abstract class g extends c implements FunctionBase<Object> {
  private final int arity;

  public g(int arity) {
    this(arity, null);
  }

  public g(int arity, Continuation<Object> completion) {
    super(completion);
    this.arity = arity;
  }

  @Override
  public int getArity() {
    return arity;
  }

  @Override
  public String toString() {
    return getCompletion() == null ? r_2.a(this) : super.toString();
  }
}
