function fillSpans(cls, name) {
    var spans = document.querySelectorAll('span.' + cls);
    for (var i = 0; i < spans.length; i++) {
        spans[i].textContent = name;
    }
}
function setCompany(name) {
    fillSpans('company', name);
}
function textModify(name) {
    fillSpans('appname', name);
}
