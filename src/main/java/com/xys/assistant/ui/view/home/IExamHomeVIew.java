/*
 * Callback that hands the screen the list of home info entries once the top section has loaded.
 */
package com.xys.assistant.ui.view.home;

import com.xys.assistant.bean.HomeInfoEntry;
import com.xys.assistant.common.IBaseVIew;

import java.util.List;

public interface IExamHomeVIew extends IBaseVIew {

    void onloadTopInfoSuccess(List<HomeInfoEntry> homeInfoEntries);
}
