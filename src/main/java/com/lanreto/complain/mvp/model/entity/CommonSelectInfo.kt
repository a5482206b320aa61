package com.lanreto.complain.mvp.model.entity

/**
 * One row of a multi-choice list. A plain class, not a data class: rows with the same content stay
 * distinct, so removing a row from the selection removes that very row.
 */
class CommonSelectInfo(val content: String, var isSelect: Boolean)
