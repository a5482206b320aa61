/*
 * Declares one top-level string constant, PHOTO_ARRAY, for use as an Intent extra key.
 */
package com.lanreto.complain.mvp.view.activity

const val PHOTO_ARRAY = "photo_array"
