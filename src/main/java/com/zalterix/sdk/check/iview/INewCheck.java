package com.zalterix.sdk.check.iview;

import com.zalterix.sdk.check.model.ProjectCatalog;

/**
 * CreateRandomProject gets its result as a plain String, not a model.
 */
public interface INewCheck {

    void CatalogInfo(ProjectCatalog projectCatalog);

    void CreateRandomProject(String s);
}
