/*
 * Declares one top-level integer constant, RC_SPERM, for use as an activity request code.
 */
package com.lanreto.complain.mvp.view.activity

const val RC_SPERM = 7003
