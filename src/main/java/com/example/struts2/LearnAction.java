/*
 * Struts2 action with two entry points that each replace the data map with fresh content for the
 * view. execute fills it with a welcome text and two string arrays listing topics and sample
 * actions, while info copies the HTTP method, context path, client address and User-Agent header
 * from the injected servlet request. Both return SUCCESS.
 */
package com.example.struts2;

import com.opensymphony.xwork2.ActionSupport;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.ServletRequestAware;

public class LearnAction extends ActionSupport implements ServletRequestAware {
    private HttpServletRequest request;
    private Map<String, Object> data;
    
    @Override
    public String execute() {
        // 准备示例数据
        data = new HashMap<>();
        data.put("message", "欢迎学习 Struts2！");
        data.put("features", new String[]{
            "MVC 架构模式",
            "拦截器机制",
            "OGNL 表达式语言",
            "标签库",
            "类型转换",
            "输入验证"
        });
        data.put("actions", new String[]{
            "hello - 基础示例",
            "calculator - 表单处理",
            "user - CRUD 操作",
            "learn/info - 本页面"
        });
        
        return SUCCESS;
    }
    
    public String info() {
        // 获取请求信息
        data = new HashMap<>();
        // Relies on setServletRequest having run first; getHeader yields null when the client
        // sends no User-Agent.
        data.put("method", request.getMethod());
        data.put("contextPath", request.getContextPath());
        data.put("remoteAddr", request.getRemoteAddr());
        data.put("header_UserAgent", request.getHeader("User-Agent"));
        return SUCCESS;
    }
    
    @Override
    public void setServletRequest(HttpServletRequest request) {
        this.request = request;
    }
    
    public Map<String, Object> getData() { return data; }
    public void setData(Map<String, Object> data) { this.data = data; }
}
