/*
 * Holds the all-results reply, with one list per kind. GlobalSearchPresenter.globalRows turns it
 * into header-and-rows sections and skips null or empty lists, so any list here may be absent.
 */
package com.zenletix.module.search.entity;

import java.util.List;

/** The all-results search: the first few hits of each kind. */
public class GlobalSearchData {
    private List<KnowledgeSearchData> knowledges;
    private List<CommunitySearchData> communitys;
    private List<MomentSearchData> moments;
    private List<LecturerSearchData> lecturers;

    public List<KnowledgeSearchData> getKnowledges() { return knowledges; }
    public List<CommunitySearchData> getCommunitys() { return communitys; }
    public List<MomentSearchData> getMoments() { return moments; }
    public List<LecturerSearchData> getLecturers() { return lecturers; }
}
