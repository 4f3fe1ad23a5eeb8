/*
 * Called only after a successful save; failures reach no method here.
 */
package com.zenletix.offline.view;

/** The sign-in settings of a training, as OffLineTrainingSignManagementPresenter reports to it. */
public interface IOffLineTrainingSignManagementView {

    void commitSignManagementInfoSuccessful();
}
