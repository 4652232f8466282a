/*
 * Struts2 action that, when executed, copies a snapshot of MonitorInterceptor's per-action call
 * counts and the request-map entry "executionTimeNs" into fields the view reads through getters.
 * The framework injects the request map through setRequest before execute runs.
 */
package com.example.struts2;

import com.example.struts2.interceptor.MonitorInterceptor;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Map;

import org.apache.struts2.interceptor.RequestAware;

public class InterceptorDemoAction extends ActionSupport implements RequestAware {
    private Map<String, Object> request;
    private Map<String, Long> interceptorStats;
    private Long executionTime;
    
    @Override
    public String execute() {
        // 获取自定义拦截器的统计信息
        interceptorStats = MonitorInterceptor.getStats();
        
        // 从 request 中获取执行时间（由 TimingInterceptor 设置）
        if (request != null) {
            // Stays null when the key is absent; the cast assumes a Long, which is what
            // TimingInterceptor's autoboxed long duration becomes.
            executionTime = (Long) request.get("executionTimeNs");
        }
        
        return SUCCESS;
    }
    
    @Override
    public void setRequest(Map<String, Object> request) {
        this.request = request;
    }
    
    public Map<String, Long> getInterceptorStats() { return interceptorStats; }
    public Long getExecutionTime() { return executionTime; }
}
