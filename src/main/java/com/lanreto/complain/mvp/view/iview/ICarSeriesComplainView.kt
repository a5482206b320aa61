/*
 * Empty contract that only inherits IBaseView and adds no callbacks.
 */
package com.lanreto.complain.mvp.view.iview

interface ICarSeriesComplainView : IBaseView {

}
