/*
 * Renders a two-level list of CourseListChapterItem rows and their CourseListKnowledgeItem
 * children, using each row's TYPE to pick its layout. A chapter row folds or opens itself on tap
 * and records in zhankai which positions are folded. collapseMy lets the owning screen fold a
 * position the same way, recording it only on request. The package id is only stored here, for
 * callers to read.
 */
package com.zenletix.module.coursepackage.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenletix.R;
import com.zenletix.module.coursepackage.bean.CourseListChapterItem;
import com.zenletix.module.coursepackage.bean.CourseListKnowledgeItem;
import com.zenletix.module.coursepackage.bean.CourseSubKnowledge;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of a course package, each opening to its knowledges. A tap on a chapter folds or
 * opens it; zhankai keeps the places of the folded chapters (as text), so a reload of the list can
 * fold them again with collapseMy. A knowledge row shows its title and how far it is studied.
 */
public class CourseListChapterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Holds positions as decimal strings, each at most once, and only for folded chapters; it is
     * public so the owner can read it back after a reload.
     */
    public final List<String> zhankai = new ArrayList<>();
    /**
     * Null when the no-argument constructor is used, so getPackageId callers must allow for that.
     */
    private final String packageId;

    /** The older package screen's list, which knows no package id. */
    public CourseListChapterAdapter() {
        this(null);
    }

    public CourseListChapterAdapter(String packageId) {
        // Starts from an empty list; rows arrive later through the base adapter's data methods.
        super(new ArrayList<>());
        this.packageId = packageId;
        // Each TYPE must be registered with its layout before binding, or the base adapter has no
        // view for that row kind.
        addItemType(CourseListChapterItem.TYPE, R.layout.item_course_list_chapter);
        addItemType(CourseListKnowledgeItem.TYPE, R.layout.item_course_list_knowledge);
    }

    public String getPackageId() {
        return packageId;
    }

    /** Folds the chapter at the position; remembers it when {@code remember}. */
    public void collapseMy(int position, boolean remember) {
        // Positions outside the data, such as -1 for a row no longer in the list, are ignored
        // without error.
        if (position < 0 || position >= getData().size()) return;
        // The second argument turns off the animation, as on the tap path below.
        collapse(position, false);
        String key = String.valueOf(position);
        if (remember && !zhankai.contains(key)) zhankai.add(key);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof CourseListChapterItem) {
            final CourseListChapterItem chapter = (CourseListChapterItem) item;
            CourseSubKnowledge sub = chapter.getCourseSubKnowledge();
            // A chapter without a CourseSubKnowledge shows an empty title instead of failing.
            helper.setText(R.id.course_list_chapter_title, sub == null ? "" : sub.getTitle());
            helper.setText(R.id.course_list_chapter_arrow, chapter.isExpanded() ? "-" : "+");
            helper.itemView.setOnClickListener(v -> {
                // The position is read at tap time, not at bind time, because rows shift as
                // chapters open and fold.
                int pos = helper.getAdapterPosition();
                String key = String.valueOf(pos);
                if (chapter.isExpanded()) {
                    collapse(pos, false);
                    // Folding adds the key once and opening removes it, so zhankai never lists an
                    // opened chapter.
                    if (!zhankai.contains(key)) zhankai.add(key);
                } else {
                    expand(pos, false);
                    zhankai.remove(key);
                }
            });
        } else if (item instanceof CourseListKnowledgeItem) {
            CourseSubKnowledge.KnowledgeListBean kng = ((CourseListKnowledgeItem) item).getKnowledgeListBean();
            helper.setText(R.id.course_list_knowledge_title, kng.getTitle());
            // The cast drops any fraction toward zero, so a schedule of 99.9 shows as 99%.
            helper.setText(R.id.course_list_knowledge_progress, (int) kng.getStudySchedule() + "%");
        }
    }
}
