package app.error

/**
 * 自定义类型转换异常，转换类型不能为空
 */
class NullCastException : ClassCastException("null cannot be cast to non-null type VH")
