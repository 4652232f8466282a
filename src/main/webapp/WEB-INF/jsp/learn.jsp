<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>学习 Struts2</title></head>
<body>
<h1>学习 Struts2</h1>
<dl>
<%-- data 的值有 String 也有 String[]：字符串（或未发送的 null）直接显示，数组每个元素一项 --%>
<s:iterator value="data">
    <dt><s:property value="key"/></dt>
    <dd>
    <s:if test="value == null || value instanceof java.lang.String"><s:property value="value"/></s:if>
    <s:else><ul><s:iterator value="value"><li><s:property/></li></s:iterator></ul></s:else>
    </dd>
</s:iterator>
</dl>
</body>
</html>
