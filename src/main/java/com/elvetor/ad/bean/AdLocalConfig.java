package com.elvetor.ad.bean;

/** A row of the ad library's local config table (a GreenDAO entity); nothing reads its fields yet. */
public class AdLocalConfig {
    private Long id;

    public AdLocalConfig() {
    }

    public AdLocalConfig(Long id) {
        this.id = id;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
}
