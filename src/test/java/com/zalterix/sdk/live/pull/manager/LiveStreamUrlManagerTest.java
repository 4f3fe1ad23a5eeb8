package com.zalterix.sdk.live.pull.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalterix.sdk.live.lib.utils.GSONUtil;
import com.zalterix.sdk.live.pull.bean.StreamDetail;

import org.junit.Before;
import org.junit.Test;

/** Choosing the stream of a live room: the best rate the line has, lines and their sound-only streams. */
public class LiveStreamUrlManagerTest {
    /**
     * The manager is a shared singleton, so init in setUp resets its lines before each test.
     */
    private final LiveStreamUrlManager manager = LiveStreamUrlManager.INSTANCE;

    @Before
    public void setUp() {
        manager.init(GSONUtil.getObject("{\"lines\":["
                + "{\"audioUrl\":\"a-0\",\"videoUrls\":{\"1\":\"std-0\",\"2\":\"low-0\"}},"
                + "{\"videoUrls\":{\"0\":\"high-1\"}},"
                + "{\"videoUrls\":{}}]}", StreamDetail.class));
    }

    @Test
    public void withoutTheChosenRateTheBestOneTheLineHasPlays() {
        assertNull(manager.getCurrentVideoUrl());
        assertEquals("std-0", manager.getProperVideoStreamUrl());
        assertEquals(1, manager.getCurrentVideoRate());
        assertEquals("std-0", manager.getCurrentVideoUrl());
    }

    @Test
    public void onlyLinesWithStreamsCountAndSoundOnlyFollowsTheLine() {
        assertTrue(manager.hasMultiLine());
        assertTrue(manager.getLineStatus(1));
        assertFalse(manager.getLineStatus(2));
        assertTrue(manager.isCurrentAudioAvailable());
        manager.updateCurrentLine(1);
        manager.updateCurrentRate(0);
        assertEquals("high-1", manager.getCurrentVideoUrl());
        assertFalse(manager.isCurrentAudioAvailable());
        assertNull(manager.getCurrentAudioUrl());
    }
}
