package io.bravitra.starfish.logic.model.json;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WebCrawlInfo {
    @Expose
    public String title = "";
    @Expose
    public String summary = "";
    @Expose
    public List<String> images = null;
}
