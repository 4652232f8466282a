/*
 * Struts2 action whose execute always returns SUCCESS and exposes a fixed greeting through
 * getMessage.
 */
package com.example.struts2;

import com.opensymphony.xwork2.ActionSupport;

public class HelloAction extends ActionSupport {
    private String message = "Hello from Struts2 Scaffold!";
    
    public String execute() {
        return SUCCESS;
    }
    
    public String getMessage() {
        return message;
    }
}
