package com.elvetor.ad.bean;

/** A row of the ad library's intercept table (a GreenDAO entity); nothing reads its fields yet. */
public class AdInterceptBean {
    private Long id;

    public AdInterceptBean() {
    }

    public AdInterceptBean(Long id) {
        this.id = id;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
}
