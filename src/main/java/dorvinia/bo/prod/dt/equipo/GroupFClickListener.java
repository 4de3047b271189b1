package dorvinia.bo.prod.dt.equipo;

import android.view.View;

import dorvinia.bo.prod.dt.util.HeightAnimation;

/**
 * Click handler for group F of ContenedorEquipo. It collapses or expands the group, then
 * flips expandedF.
 */
class GroupFClickListener implements View.OnClickListener {
    final ContenedorEquipo equipo;

    GroupFClickListener(ContenedorEquipo equipo) {
        this.equipo = equipo;
    }

    @Override
    public void onClick(View v) {
        if (this.equipo.expandedF) {
            this.equipo.setArrowImage(this.equipo.arrowF, true);
            // mode 1 collapses the group; its height is kept to expand it again later
            HeightAnimation animation = new HeightAnimation(this.equipo.groupLayoutF, 200, 1);
            // The height is read before the animation starts so that expanding can restore it.
            this.equipo.heightF = animation.getViewHeight();
            this.equipo.groupLayoutF.startAnimation(animation);
        } else {
            this.equipo.setArrowImage(this.equipo.arrowF, false);
            // mode 0 expands the group back to the kept height
            HeightAnimation animation = new HeightAnimation(this.equipo.groupLayoutF, 250, 0);
            animation.setTargetHeight(this.equipo.heightF);
            this.equipo.groupLayoutF.startAnimation(animation);
        }
        // The flag flips only after the branch runs, so true means the group is currently
        // expanded.
        this.equipo.expandedF = !this.equipo.expandedF;
    }
}
