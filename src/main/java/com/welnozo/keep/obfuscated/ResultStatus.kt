package com.welnozo.keep.obfuscated

/** Kind of a result card: a finished save, a warning, a failure, or the prompt to watch a video. */
enum class ResultStatus {
    SUCCESS,
    WARNING,
    ERROR,
    PROMPT,
}
