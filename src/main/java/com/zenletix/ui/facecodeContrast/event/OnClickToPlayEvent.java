package com.zenletix.ui.facecodeContrast.event;

/**
 * 人脸识别 dialog 点击 开始学习
 */

public class OnClickToPlayEvent {

}
