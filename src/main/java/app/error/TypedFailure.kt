package app.error

/**
 * 抽象异常基类，消息取自传入的文本。
 */
abstract class TypedFailure(
    sequence: CharSequence?,
    type: String,
) : Exception(sequence?.toString())
