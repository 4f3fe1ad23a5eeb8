package com.zalterix.sdk.check.model;

/**
 * A separate type from iview.INewCheck despite the identical methods; the two are not
 * interchangeable.
 */
public interface INewCheck {

    void CatalogInfo(ProjectCatalog projectCatalog);

    void CreateRandomProject(String s);
}
