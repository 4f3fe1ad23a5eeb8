package io.bravitra.starfish.common.util;

import static org.junit.Assert.assertEquals;

import io.bravitra.starfish.logic.model.greendao.Member;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The order of the organisation's member lists: by the members' pinyin; a member kept without
 * pinyin comes after those with one.
 */
@RunWith(RobolectricTestRunner.class)
public class SortUtilTest {

    @Test
    public void membersWithoutPinyinComeAfterTheOthers() {
        Member bo = new Member(1, "", 1, 0, "Bo", "bo", null);
        Member noPinyin = new Member(2, "", 2, 0, "Xu", null, null);
        Member an = new Member(3, "", 3, 0, "An", "an", null);
        List<Member> members = new ArrayList<>(Arrays.asList(bo, noPinyin, an));

        Collections.sort(members, new SortUtil.OrderFieldComparator());

        assertEquals(Arrays.asList("An", "Bo", "Xu"), Arrays.asList(members.get(0).getName(), members.get(1).getName(), members.get(2).getName()));
    }
}
