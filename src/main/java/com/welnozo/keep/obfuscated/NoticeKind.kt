package com.welnozo.keep.obfuscated

/** The canvas's name for the kind of a result notice; saveWork sets it as a ResultStatus. */
typealias NoticeKind = ResultStatus
