package com.lanreto.complain.mvp.model.entity

/**
 * One page of the detail screen's top pager; videoUrl is "" for a picture page.
 */
data class VideoImageInfo(val imageUrl: String, val videoUrl: String)
