<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>拦截器演示</title></head>
<body>
<h1>拦截器演示</h1>
<h2>Action 调用次数</h2>
<table border="1">
    <tr><th>Action</th><th>次数</th></tr>
    <s:iterator value="interceptorStats">
    <tr><td><s:property value="key"/></td><td><s:property value="value"/></td></tr>
    </s:iterator>
</table>
<s:if test="executionTime != null">
<p>执行时间（纳秒）：<s:property value="executionTime"/></p>
</s:if>
<p>MonitorInterceptor 初始化时间（毫秒）：<s:property value="#request.interceptorInitTime"/></p>
</body>
</html>
