/*
 * Adds no members, so implementers need only fulfil IBaseView's contract.
 */
package com.lanreto.complain.mvp.view.iview

interface IMainView : IBaseView {
}
