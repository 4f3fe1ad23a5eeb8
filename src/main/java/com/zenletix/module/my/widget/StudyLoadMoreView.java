package com.zenletix.module.my.widget;

import com.zalterix.base.frame.view.CustomLoadMoreView;

/** The study track list's load-more footer: loading, failed and no-more rows. */
public class StudyLoadMoreView extends CustomLoadMoreView {
}
