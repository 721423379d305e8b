package com.xm.ark.support.functions.WinningDialog;

/**
 * 通用奖励弹窗的第二种样式（type 2），与 GeneralWinningDialog 同样接收弹窗配置与广告路径
 */
public class GeneralWinningDialog2 extends GeneralWinningDialog {
}
