package com.zenletix.module.index.bean;

import com.zalterix.db.PrimaryKey;
import com.zalterix.db.TableName;
import com.zalterix.db.Transient;

import java.io.Serializable;
import java.util.List;

/**
 * Stored through com.zalterix.db in this table, keyed by the column id.
 */
@TableName(name = "com_zenletix_bean_columnbeans")
public class ColumnBeans implements Serializable{
	@Transient
	private static final long serialVersionUID = 2250122757450545407L;
	@PrimaryKey
	private String id;//栏目ID
	private String name;
	/**
	 * Each value picks a display style; which loader draws it is decided by the item type in
	 * NewIndexFrameAdapter.
	 */
	private int template;//模版样式 1半列模版 2全列模版 3 半屏加图 4 半屏纯文字 5 横向滑动大图 6 横向滑动加图  collection-index-peixunitem
	/**
	 * Stored as an int, not a boolean. Only 1 means self-selected mode.
	 */
	private int autoModel;//栏目模式 1自选模式 0不是自选模式
	private int orderIndex;//栏目排序
	/**
	 * Decides whether the column lists courses or lecturers.
	 */
	private int rule;//取值规则 1课程 2讲师
	private int courseCount;//课程条数

	private String knowledgeCatalogIds;//知识目录ID
	private String knowledgeCatalogNames;//知识目录名称
	private String teacherCatalogs;//讲师目录ID
	private String teacherCatalogNames;//讲师目录名称
	/**
	 * An unset field reads as 0, which is none of the listed values.
	 */
	private int teacherType;//讲师目录规则，默认-1是模块共同的，2是口碑倒序，1是发布顺序
	private String userId;
	/**
	 * Not stored. A column read back from the table has null item lists until they are set again.
	 */
	@Transient
	private List<ColumnItemsBean> columnItems;//栏目记录列表
	@Transient
	private List<CourseItemsBean> courseItems;//栏目课程记录列表

	public ColumnBeans() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTemplate() {
		return template;
	}

	public void setTemplate(int template) {
		this.template = template;
	}

	public int getAutoModel() {
		return autoModel;
	}

	public void setAutoModel(int autoModel) {
		this.autoModel = autoModel;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public int getRule() {
		return rule;
	}

	public void setRule(int rule) {
		this.rule = rule;
	}

	public int getCourseCount() {
		return courseCount;
	}

	public void setCourseCount(int courseCount) {
		this.courseCount = courseCount;
	}

	public String getKnowledgeCatalogIds() {
		return knowledgeCatalogIds;
	}

	public void setKnowledgeCatalogIds(String knowledgeCatalogIds) {
		this.knowledgeCatalogIds = knowledgeCatalogIds;
	}

	public String getKnowledgeCatalogNames() {
		return knowledgeCatalogNames;
	}

	public void setKnowledgeCatalogNames(String knowledgeCatalogNames) {
		this.knowledgeCatalogNames = knowledgeCatalogNames;
	}

	public String getTeacherCatalogs() {
		return teacherCatalogs;
	}

	public void setTeacherCatalogs(String teacherCatalogs) {
		this.teacherCatalogs = teacherCatalogs;
	}

	public String getTeacherCatalogNames() {
		return teacherCatalogNames;
	}

	public void setTeacherCatalogNames(String teacherCatalogNames) {
		this.teacherCatalogNames = teacherCatalogNames;
	}

	public int getTeacherType() {
		return teacherType;
	}

	public void setTeacherType(int teacherType) {
		this.teacherType = teacherType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<ColumnItemsBean> getColumnItems() {
		return columnItems;
	}

	public void setColumnItems(List<ColumnItemsBean> columnItems) {
		this.columnItems = columnItems;
	}

	public List<CourseItemsBean> getCourseItems() {
		return courseItems;
	}

	public void setCourseItems(List<CourseItemsBean> courseItems) {
		this.courseItems = courseItems;
	}
}
