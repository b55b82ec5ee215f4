/*
 * The constructor stores the name through ObservableField.set so bound views see it, and leaves
 * age null until it is assigned.
 */
package com.xys.assistant.bean;

import android.databinding.ObservableField;

/**
 * Sample bean of the data-binding test screens. The name is observable, so the bound views follow
 * changes to it; phone and age are read when the bean is bound.
 */
public class DatabindTestBean {
    public ObservableField<String> name = new ObservableField<>();
    public String phone;
    public String age;

    public DatabindTestBean(String name, String phone) {
        this.name.set(name);
        this.phone = phone;
    }
}
