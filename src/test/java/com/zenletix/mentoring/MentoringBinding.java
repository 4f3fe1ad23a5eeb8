package com.zenletix.mentoring;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/**
 * Test support: the app's own binding mapper (com.zenletix.DataBinderMapperImpl), which brings in
 * the mentoring one, is not in the build yet, so tests of data-binding screens hand the mentoring
 * mapper to DataBindingUtil directly.
 */
public final class MentoringBinding {
    private MentoringBinding() {
    }

    public static void useMentoringMapper() throws Exception {
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
        Field field = DataBindingUtil.class.getDeclaredField("sMapper");
        field.setAccessible(true);
        ((MergedDataBinderMapper) field.get(null)).addMapper(new DataBinderMapperImpl());
    }
}
