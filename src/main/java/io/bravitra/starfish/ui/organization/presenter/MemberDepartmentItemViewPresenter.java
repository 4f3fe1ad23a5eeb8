package io.bravitra.starfish.ui.organization.presenter;

import io.bravitra.starfish.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import io.bravitra.starfish.logic.model.greendao.Department;
import io.bravitra.starfish.logic.model.pool.DepartmentPool;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

public class MemberDepartmentItemViewPresenter {
	private long memberID;
	private IViewListener viewListener;

	public MemberDepartmentItemViewPresenter(IViewListener value) {
		viewListener = value;
	}

	/**
	 * Ids of zero or below make refresh do nothing.
	 */
	public void setMemberId(long value) {
		memberID = value;
	}

	public void refresh() {
		if (memberID > 0) {
			Job job = new Job() {
				@Override
				protected void run() {
					// Runs on the UI thread pool and builds, for each department, the path of its
					// ancestor names.
					ArrayList<Department> departments = DepartmentPool.getInstance().getUserDepartments(memberID, true);
					if (CommonUtil.isValid(departments)) {
						Map<String, String> descriptions = new IdentityHashMap<String, String>();
						for (Department department : departments) {
							long parentID = department.getParentId();
							String description = "";
							while (parentID > 0) {
								Department parentDepartment = DepartmentPool.getInstance().getDepartmentById(parentID);
								// The walk stops at the first ancestor that is missing, disbanded
								// or left, or that has no parent, so the root department is never
								// named. A chain A under B under root gives the path "A>B".
								if (parentDepartment != null && parentDepartment.getParentId() > 0 && !parentDepartment.getIsDisbanded() && !parentDepartment.getIsLeft()) {
									if (description.length() == 0) {
										description += parentDepartment.getName();
									} else {
										description += ">" + parentDepartment.getName();
									}
									parentID = parentDepartment.getParentId();
								} else {
									break;
								}

							}
							// Entries are keyed by each department's own name object, so two
							// departments with the same name each keep their path.
							descriptions.put(department.getName(), description);
						}
						if (viewListener != null) {
							viewListener.showView(true);
							viewListener.showDepartments(descriptions);
						}

					} else {
						if (viewListener != null) {
							viewListener.showView(false);
						}
					}
				}
			};
			UIThreadPool.submit(job);
		}
	}

	public interface IViewListener {

		public void showDepartments(Map<String, String> descriptions);

		public void showView(boolean showView);
	}
}
