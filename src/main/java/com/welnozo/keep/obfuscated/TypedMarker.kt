package com.welnozo.keep.obfuscated

/** 仅带一个结果类型参数的标记接口。 */
interface TypedMarker<R>
