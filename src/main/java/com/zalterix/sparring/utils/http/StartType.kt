package com.zalterix.sparring.utils.http

enum class StartType {
    DEFAULT,//默认情景练习
    REVIEW,//回顾结果
}
