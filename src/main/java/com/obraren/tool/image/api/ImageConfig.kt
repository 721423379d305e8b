package com.obraren.tool.image.api

/**
 * 图片加载库的配置
 */
interface ImageConfig
