package function;

/** A one-argument function of the former lambdas (kind-switch dispatchers): a Kotlin (Any?) -> Any?. */
public interface UnaryFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
